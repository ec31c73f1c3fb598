/* Part of the stand-in for the app's API server (see ApiServer): the mine area's operations. */
package apiserver;

class MineRoutes {

    static void register(ApiServer server) {
    }
}
