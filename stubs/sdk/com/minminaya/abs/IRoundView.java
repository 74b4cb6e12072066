/* Stand-in for the GeneralRoundLayout library (com.github.minminaya), which no registry serves:
   only the members this app calls, written for this project. */
package com.minminaya.abs;

/** A view whose drawing is clipped to rounded corners. */
public interface IRoundView {
    void setCornerRadius(float cornerRadius);
}
