// Stand-in for the Xamarin.Android runtime's IGCUserPeer: the two members each Java peer
// implements so that the managed side can keep objects alive through it.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
