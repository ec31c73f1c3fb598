/* Stand-in for the uni-app component's page data (DCloud uni-app SDK, not served). */
package io.dcloud.feature.uniapp.ui.action;

public class AbsComponentData {
}
