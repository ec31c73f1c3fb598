/* Part of the stand-in for the app's API server (see ApiServer): the login area's operations. */
package apiserver;

class LoginRoutes {

    static void register(ApiServer server) {
    }
}
