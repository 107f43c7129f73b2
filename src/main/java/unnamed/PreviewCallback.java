/*
 * Receives order-preview results: the loaded preview, or an error message of one of two kinds.
 */
package unnamed;

import com.lansator.apps.client.returndto.ReturnOrderPreview;

public interface PreviewCallback {
    void onPreviewLoaded(ReturnOrderPreview response);

    void onFatalError(String string);

    void onPreviewError(String string);
}
