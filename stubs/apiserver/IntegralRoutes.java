/* Part of the stand-in for the app's API server (see ApiServer): the integral area's operations. */
package apiserver;

class IntegralRoutes {

    static void register(ApiServer server) {
    }
}
