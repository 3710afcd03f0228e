/*
 * Lets managed Mono code receive phone call callbacks. onPhoneCall passes its int straight to the
 * native n_onPhoneCall, which the static block binds through the __md_methods descriptor. The
 * constructor creates the managed counterpart, and refList keeps added objects referenced until
 * cleared.
 */
package mono.com.tencent.mm.sdk.platformtools;

public class PhoneStatusWatcher_PhoneCallListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tencent.mm.sdk.platformtools.PhoneStatusWatcher.PhoneCallListener
{
	public static final String __md_methods;
	// Registers the native method bindings with the Mono runtime.
	static {
		// The JNI signature (I)V means one int argument and a void return, matching n_onPhoneCall.
		__md_methods = 
			"n_onPhoneCall:(I)V:GetOnPhoneCall_IHandler:Com.Tencent.MM.Sdk.Platformtools.PhoneStatusWatcher/IPhoneCallListenerInvoker, BindingWebChatAPI_Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Tencent.MM.Sdk.Platformtools.PhoneStatusWatcher+IPhoneCallListenerImplementor, BindingWebChatAPI_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", PhoneStatusWatcher_PhoneCallListenerImplementor.class, __md_methods);
	}


	public PhoneStatusWatcher_PhoneCallListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Only create the managed peer for this exact class, not for subclasses.
		if (this.getClass () == PhoneStatusWatcher_PhoneCallListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Tencent.MM.Sdk.Platformtools.PhoneStatusWatcher+IPhoneCallListenerImplementor, BindingWebChatAPI_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onPhoneCall (int p0)
	{
		n_onPhoneCall (p0);
	}

	private native void n_onPhoneCall (int p0);

	/**
	 * Stays null until the first monodroidAddReference call, and clearing it keeps the list for
	 * later adds.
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
