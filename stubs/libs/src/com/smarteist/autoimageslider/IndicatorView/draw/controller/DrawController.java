package com.smarteist.autoimageslider.IndicatorView.draw.controller;

/**
 * Stand-in for the autoimageslider library's DrawController (no registry here serves the
 * library): only its click listener, which SliderView calls with the tapped indicator dot.
 */
public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
