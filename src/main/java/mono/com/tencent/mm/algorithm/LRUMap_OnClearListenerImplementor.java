/*
 * Bridges a Java clear-listener callback into the Mono runtime. The static block registers the
 * class with its native method table, the constructor activates a managed peer, and onClear hands
 * both arguments to the native method. A reference list holds strong references to added objects
 * until it is cleared.
 */
package mono.com.tencent.mm.algorithm;

public class LRUMap_OnClearListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.tencent.mm.algorithm.LRUMap.OnClearListener
{
/** @hide */
	@SuppressWarnings("unused") 
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClear:(Ljava/lang/Object;Ljava/lang/Object;)V:GetOnClear_Ljava_lang_Object_Ljava_lang_Object_Handler:Com.Tencent.MM.Algorithm.LRUMap/IOnClearListenerInvoker, BindingWebChatAPI_Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Tencent.MM.Algorithm.LRUMap+IOnClearListenerImplementor, BindingWebChatAPI_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LRUMap_OnClearListenerImplementor.class, __md_methods);
	}
	
	public LRUMap_OnClearListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Activation runs only when the exact class is instantiated. Instances of subclasses skip
		// it here.
		if (this.getClass () == LRUMap_OnClearListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Tencent.MM.Algorithm.LRUMap+IOnClearListenerImplementor, BindingWebChatAPI_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	private native void n_onClear (java.lang.Object p0, java.lang.Object p1);
	
	
	public void onClear (java.lang.Object p0, java.lang.Object p1)
	{
		n_onClear (p0, p1);
	}
	
	/**
	 * Created on the first add. Clearing empties the list but keeps it allocated.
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
		if (refList != null)
			refList.clear ();
	}
}
