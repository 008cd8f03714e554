/*
 * Contract for a holder of image-loading state. It exposes request options, placeholder, error,
 * display, layout, scale and request state, builds a painter from a request, options and load job,
 * and receives onLoadRequest with the request, options, load state and result together. equals,
 * hashCode and toString are redeclared as part of the contract.
 */
package imageui;

import app.image.ListDefaults;
import app.image.RequestOptions;

import app.json.writer.DialogListeners;

import imagestate.ErrorState;
import imagestate.ImageOptions;
import imagestate.LoadState;
import imagestate.PlaceholderState;
import imagestate.RequestState;
import imagestate.ScaleSettings;

import jobs.JobHandle;

import painter.PainterHandle;

import request.ImageRequest;
import request.LayoutInfo;
import request.RequestResult;

public interface ImageStateHost {

    RequestOptions getRequestOptions();

    @Override
    boolean equals(Object obj);

    PlaceholderState getPlaceholderState();

    @Override
    int hashCode();

    DialogListeners getImageSource();

    ErrorState getErrorState();

    PainterHandle createPainter(ImageRequest request, ImageOptions imageOptions, JobHandle imageLoadJob);

    ListDefaults getDisplayOptions();

    LayoutInfo getLayoutInfo();

    ScaleSettings getContentScale();

    RequestState getRequestState();

    @Override
    String toString();

    void onLoadRequest(ImageRequest request, ImageOptions imageOptions, LoadState state, RequestResult result);
}
