// Stand-in for AndroidEventBus's ThreadMode: where a subscriber is called.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
