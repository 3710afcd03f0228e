/*
 * Bridges a Java database-upgrade listener callback to managed .NET code: the static block
 * registers the native method with the Mono runtime, the constructor activates the managed peer,
 * and onUpgrade hands its arguments straight to it.
 */
package mono.com.lidroid.xutils;

public class DbUtils_DbUpgradeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lidroid.xutils.DbUtils.DbUpgradeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature and the managed handler that
		// backs it.
		__md_methods = 
			"n_onUpgrade:(Lcom/lidroid/xutils/DbUtils;II)V:GetOnUpgrade_Lcom_lidroid_xutils_DbUtils_IIHandler:Com.Lidroid.Xutils.DbUtils/IDbUpgradeListenerInvoker, GPrinterServiceBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Lidroid.Xutils.DbUtils+IDbUpgradeListenerImplementor, GPrinterServiceBinding, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", DbUtils_DbUpgradeListenerImplementor.class, __md_methods);
	}


	public DbUtils_DbUpgradeListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Only an instance of exactly this class activates a managed peer here; a subclass
		// instance skips the call.
		if (getClass () == DbUtils_DbUpgradeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lidroid.Xutils.DbUtils+IDbUpgradeListenerImplementor, GPrinterServiceBinding, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onUpgrade (com.lidroid.xutils.DbUtils db, int oldVersion, int newVersion)
	{
		n_onUpgrade (db, oldVersion, newVersion);
	}

	// Implemented on the managed side.
	private native void n_onUpgrade (com.lidroid.xutils.DbUtils db, int oldVersion, int newVersion);

	/**
	 * Keeps added objects reachable from Java for as long as this peer lives; the list is created
	 * on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Nothing to clear if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
