/*
 * Receives change callbacks from the draggable flag view on behalf of the float layout; the
 * callback body is empty.
 */
package com.bravaren.lingyang.floatwindow.view;

class FlagDragListener implements DraggableFlagView.OnDraggableFlagViewListener {
    final FloatLayout layout;

    FlagDragListener(FloatLayout floatLayout) {
        this.layout = floatLayout;
    }

    @Override
    public void onDraggableFlagViewChanged(DraggableFlagView dragFlagView) {
    }
}
