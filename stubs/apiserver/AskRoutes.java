/* Part of the stand-in for the app's API server (see ApiServer): the ask area's operations. */
package apiserver;

class AskRoutes {

    static void register(ApiServer server) {
    }
}
