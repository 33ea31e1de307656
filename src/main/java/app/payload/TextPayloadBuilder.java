package app.payload;

/** Builds a TextPayload (the share hashtag): ShareBase fills the text, TextPayload reads it. */
public final class TextPayloadBuilder {
    public String text;
}
