/*
 * Base for share payloads that parcels an image Uri, a tag list, a title, a description, a link
 * and a text preview in a fixed order. Subclasses extend that order by writing their own fields
 * after super.writeToParcel. The parcel constructor reads the six values back in the same order,
 * so a subclass must call it before reading its own fields.
 */
package app.payload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * ShareBase abstract class
 * <p>
 * Contains fields that can exist on several subclasses.
 */
@SuppressWarnings("ALL")
public abstract class ShareBase implements Parcelable {

    public final Uri imageUri;
    public final List<String> tags;

    public final String title;
    public final String description;
    public final String link;
    public final TextPayload preview;

    public ShareBase(Parcel parcel) {
        super();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.imageUri = parcel.readParcelable(Uri.class.getClassLoader());
        List<String> tags = new ArrayList<String>();
        parcel.readStringList(tags);
        // An empty tag list becomes null rather than an empty list; a non-empty list is wrapped
        // read-only.
        this.tags = tags.isEmpty() ? null : Collections.unmodifiableList(tags);
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.link = parcel.readString();
        TextPayloadBuilder builder = new TextPayloadBuilder();
        TextPayload payloadPreview = parcel.readParcelable(TextPayload.class.getClassLoader());
        if (payloadPreview != null) {
            builder.text = payloadPreview.text;
        }
        // preview is never null after reading: a missing parcelled preview still yields a
        // TextPayload, whose text is whatever the builder holds.
        TextPayload preview = new TextPayload(builder);
        this.preview = preview;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.imageUri, 0);
        out.writeStringList(this.tags);
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeString(this.link);
        out.writeParcelable(this.preview, 0);
    }

}
