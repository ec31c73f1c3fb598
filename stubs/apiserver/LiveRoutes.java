/* Part of the stand-in for the app's API server (see ApiServer): the live area's operations. */
package apiserver;

class LiveRoutes {

    static void register(ApiServer server) {
    }
}
