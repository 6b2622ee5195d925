// Stand-in for MPAndroidChart's legend (not the real library): keeps the values it is given.
package com.github.mikephil.charting.c;

public class c {
    public f position;
    public float valueA;
    public float valueB;

    public void a(f position) {
        this.position = position;
    }

    public void a(float value) {
        valueA = value;
    }

    public void b(float value) {
        valueB = value;
    }
}
