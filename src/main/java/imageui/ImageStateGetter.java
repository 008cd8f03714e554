/*
 * Zero-argument function bound to one AsyncImageState; $r8$classId picks the result. 0 gives the
 * state's toString. 1 to 5 read getValue() from a field and cast it to request, options, content
 * scale, alignment or filter quality. Any other id casts the value read from u to ImageResult.
 */
package imageui;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.FilterQuality;
import androidx.compose.ui.layout.ContentScale;

import com.github.drarilio.sketch.AsyncImageState;

import imagestate.ImageOptions;
import imagestate.ImageResult;

import kotlin.jvm.functions.Function0;

import request.ImageRequest;

public final /* synthetic */ class ImageStateGetter implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AsyncImageState f$0;

    public /* synthetic */ ImageStateGetter(AsyncImageState asyncImageState, int i) {
        this.$r8$classId = i;
        this.f$0 = asyncImageState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return this.f$0.toString();
            case 1:
                return (ImageRequest) this.f$0.k.getValue();
            case 2:
                return (ImageOptions) this.f$0.l.getValue();
            case 3:
                return (ContentScale) this.f$0.m.getValue();
            case 4:
                return (Alignment) this.f$0.n.getValue();
            case 5:
                // Unwraps the stored FilterQuality and wraps the raw value again, so invoke
                // returns an object.
                return FilterQuality.box_impl(((FilterQuality) this.f$0.o.getValue()).unbox_impl());
            default:
                return (ImageResult) this.f$0.u.getValue();
        }
    }
}
