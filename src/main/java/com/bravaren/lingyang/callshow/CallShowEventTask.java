/*
 * Carries one core event (payload, event code and a second object) so that
 * CallShowService.onUIEvent can post it through MainThreadExecutor and have handleDismissEvent
 * process it later, when the task runs.
 */
package com.bravaren.lingyang.callshow;

class CallShowEventTask implements Runnable {

    final CallShowService callServer;
    final Object data;
    final int evt;
    final Object user;

    CallShowEventTask(CallShowService callServer, Object data, int evt, Object user) {
        this.callServer = callServer;
        this.data = data;
        this.evt = evt;
        this.user = user;
    }

    @Override
    public void run() {

        callServer.handleDismissEvent(this.data, this.evt, this.user);

    }
}
