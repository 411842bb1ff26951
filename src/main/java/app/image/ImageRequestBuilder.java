package app.image;

/**
 * Request builder whose chained calls return this type.
 */
public final class ImageRequestBuilder<TranscodeType>
        extends BaseRequestBuilder<ImageRequestBuilder<TranscodeType>, TranscodeType>
{
}
