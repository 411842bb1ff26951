package app.image;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request builder whose chained calls return this type.
 */
public final class ImageRequestBuilder<TranscodeType>
        extends BaseRequestOptions<ImageRequestBuilder<TranscodeType>>
{
}
