// Stand-in for the leanback support library's HorizontalGridView, which no registry here serves:
// type only, for SfRotator's field.
package android.support.v17.leanback.widget;

public class HorizontalGridView {
}
