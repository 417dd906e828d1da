/*
 * Gives Moshi a JSON-array adapter for ArrayList types. The factory accepts only unannotated types
 * whose raw class is ArrayList, builds an adapter for the element type, and wraps the result in
 * nullSafe so a JSON null decodes to a null list. Reading walks the array and adds each decoded
 * element to a fresh list; writing emits elements in iteration order.
 */
package com.meltemex.dergilik.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Converts {@link ArrayList} values to JSON arrays containing their converted contents.
 * Decoding always uses {@link ArrayList}.
 */
abstract class CollectionJsonAdapter<C extends Collection<T>, T> extends JsonAdapter<C> {
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Class<?> rawType = Types.getRawType(type);
            // Returning null makes Moshi try its next factory, so annotated types and every other
            // raw type fall through.
            if (!annotations.isEmpty()) {
                return null;
            }
            if (rawType == ArrayList.class) {
                return CollectionJsonAdapter.newAdapter(type, moshi).nullSafe();
            } else {
                return null;
            }
        }
    };

    static <T> JsonAdapter<Collection<T>> newAdapter(Type type, Moshi moshi) {
        // For ArrayList<String> this resolves String and asks Moshi for its adapter, used for
        // every element.
        JsonAdapter<T> elementAdapter = moshi.adapter(Types.collectionElementType(type, Collection.class));
        return new CollectionJsonAdapter<Collection<T>, T>(elementAdapter) {
            @Override
            Collection<T> newCollection() {
                return new ArrayList<>();
            }

            @Override
            public Collection<T> fromJson(JsonReader reader) throws IOException {
                return super.readCollection(reader);
            }

            @Override
            public void toJson(JsonWriter writer, Collection<T> value) throws IOException {
                super.toJson(writer, value);
            }
        };
    }

    private final JsonAdapter<T> elementAdapter;

    private CollectionJsonAdapter(JsonAdapter<T> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    /**
     * Supplies the empty collection each read fills; the anonymous subclass returns a new
     * ArrayList.
     */
    abstract C newCollection();

    public C readCollection(JsonReader reader) throws IOException {
        // An empty JSON array [] yields an empty list, not null.
        C result = newCollection();
        reader.beginArray();
        while (reader.hasNext()) {
            result.add(elementAdapter.fromJson(reader));
        }
        reader.endArray();
        return result;
    }

    public void toJson(JsonWriter writer, C value) throws IOException {
        writer.beginArray();
        for (T element : value) {
            elementAdapter.toJson(writer, element);
        }
        writer.endArray();
    }

    @Override
    public String toString() {
        return elementAdapter + ".collection()";
    }
}
