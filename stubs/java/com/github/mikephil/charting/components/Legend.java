// stand-in for MPAndroidChart Legend
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
