/* Stand-in for the uni-app component's parent container (DCloud uni-app SDK, not served). */
package io.dcloud.feature.uniapp.ui.component;

public class AbsVContainer {
}
