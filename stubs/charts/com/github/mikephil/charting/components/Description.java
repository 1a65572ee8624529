// Stand-in for MPAndroidChart (v3.0.x API): the chart description; this stand-in has no text, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
