/* Part of the stand-in for the app's API server (see ApiServer): the video area's operations. */
package apiserver;

class VideoRoutes {

    static void register(ApiServer server) {
    }
}
