/*
 * Both nested interfaces declare no methods, so they serve only as type markers.
 */
package app.briderix.ui;

/**
 * The two roles CategoryAdapter holds; both are filled by Travaux, which the adapter casts them to.
 */
public interface TaskLoader {

    interface TaskResultListener {
    }

    interface TaskDataSource {
    }
}
