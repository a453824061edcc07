// Stand-in for MPAndroidChart's Legend: the names of the lines. The app switches it off, and the
// stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
