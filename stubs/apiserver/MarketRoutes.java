/* Part of the stand-in for the app's API server (see ApiServer): the market area's operations. */
package apiserver;

class MarketRoutes {

    static void register(ApiServer server) {
    }
}
