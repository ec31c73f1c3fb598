/* Part of the stand-in for the app's API server (see ApiServer): the home area's operations. */
package apiserver;

class HomeRoutes {

    static void register(ApiServer server) {
    }
}
