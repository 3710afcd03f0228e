/*
 * Bridges a Java chart selection-changed callback to a managed .NET implementation through the
 * Mono Android runtime. The static block registers the native method table, the constructor
 * activates the managed peer, and each onSelectionChanged call is handed to the native
 * n_onSelectionChanged. refList keeps objects reachable on the managed side's behalf.
 */
package mono.com.evdevex.charts;


public class SfChart_OnSelectionChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.evdevex.charts.SfChart.OnSelectionChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method, its JNI signature, the managed handler getter and
		// its declaring type, separated by colons and ended by a newline.
		__md_methods = 
			"n_onSelectionChanged:(Lcom/evdevex/charts/SfChart;Lcom/evdevex/charts/ChartSelectionEvent;)V:GetOnSelectionChanged_Lcom_evdevex_charts_SfChart_Lcom_evdevex_charts_ChartSelectionEvent_Handler:Com.Evdevex.Charts.SfChart/IOnSelectionChangedListenerInvoker, Evdevex.SfChart.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Evdevex.Charts.SfChart+IOnSelectionChangedListenerImplementor, Evdevex.SfChart.Android, Version=15.1451.0.33, Culture=neutral, PublicKeyToken=3d67ed1f87d44c89", SfChart_OnSelectionChangedListenerImplementor.class, __md_methods);
	}


	public SfChart_OnSelectionChangedListenerImplementor ()
		throws java.lang.Throwable
	{
		super ();
		// The exact-class check skips activation while a subclass is being constructed.
		if (getClass () == SfChart_OnSelectionChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Evdevex.Charts.SfChart+IOnSelectionChangedListenerImplementor, Evdevex.SfChart.Android, Version=15.1451.0.33, Culture=neutral, PublicKeyToken=3d67ed1f87d44c89", "", this, new java.lang.Object[] {  });
	}


	public void onSelectionChanged (com.evdevex.charts.SfChart chart, com.evdevex.charts.ChartSelectionEvent event)
	{
		// Both arguments pass through unchanged.
		n_onSelectionChanged (chart, event);
	}

	private native void n_onSelectionChanged (com.evdevex.charts.SfChart chart, com.evdevex.charts.ChartSelectionEvent event);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first added reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it, and does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
