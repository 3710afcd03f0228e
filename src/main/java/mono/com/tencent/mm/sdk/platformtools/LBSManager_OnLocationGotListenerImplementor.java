/*
 * Lets managed Mono code receive location callbacks. onLocationGot hands all seven arguments,
 * unchanged and in order, to the native n_onLocationGot, which the static block binds through the
 * __md_methods descriptor. The constructor creates the managed counterpart. monodroidAddReference
 * and monodroidClearReferences hold strong references in refList until they are cleared.
 */
package mono.com.tencent.mm.sdk.platformtools;

public class LBSManager_OnLocationGotListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tencent.mm.sdk.platformtools.LBSManager.OnLocationGotListener
{
	public static final String __md_methods;
	// Registers the native method bindings with the Mono runtime.
	static {
		// Each newline-terminated entry gives the native method name, its JNI signature, the
		// handler name and the invoker type. Here (FFIILjava/lang/String;Ljava/lang/String;Z)V
		// means float, float, int, int, String, String, boolean, returning void.
		__md_methods = 
			"n_onLocationGot:(FFIILjava/lang/String;Ljava/lang/String;Z)V:GetOnLocationGot_FFIILjava_lang_String_Ljava_lang_String_ZHandler:Com.Tencent.MM.Sdk.Platformtools.LBSManager/IOnLocationGotListenerInvoker, BindingWebChatAPI_Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Tencent.MM.Sdk.Platformtools.LBSManager+IOnLocationGotListenerImplementor, BindingWebChatAPI_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LBSManager_OnLocationGotListenerImplementor.class, __md_methods);
	}


	public LBSManager_OnLocationGotListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Only create the managed peer for this exact class, not for subclasses.
		if (this.getClass () == LBSManager_OnLocationGotListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Tencent.MM.Sdk.Platformtools.LBSManager+IOnLocationGotListenerImplementor, BindingWebChatAPI_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onLocationGot (float p0, float p1, int p2, int p3, java.lang.String p4, java.lang.String p5, boolean p6)
	{
		n_onLocationGot (p0, p1, p2, p3, p4, p5, p6);
	}

	private native void n_onLocationGot (float p0, float p1, int p2, int p3, java.lang.String p4, java.lang.String p5, boolean p6);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so clearing before any add does nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
