/*
 * Calls handleCallback on the InputPanelController it was given when it runs, so that call can be
 * queued and run later.
 */
package com.bravaren.lingyang.common;

class CallbackRunnable implements Runnable {

    final InputPanelController controller;

    CallbackRunnable(InputPanelController inputPanelController) {
        this.controller = inputPanelController;
    }

    @Override
    public void run() {
        controller.handleCallback();
    }

}
