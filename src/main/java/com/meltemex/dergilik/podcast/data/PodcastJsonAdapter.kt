/*
 * Reads and writes Podcast as a JSON object with eight known keys, through adapters built once
 * from the given Moshi. id, name, publisher and imageUrl are required: a JSON null for any of them
 * throws during reading, and a missing one throws once the object is closed. description,
 * episodes, followed and hasMore stay null when they are absent or null. toJson rejects a null
 * Podcast and writes all eight keys in a fixed order.
 */
package com.meltemex.dergilik.podcast.data

class PodcastJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<Podcast>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("id", "name", "publisher", "description",
            "imageUrl", "episodes", "followed", "hasMore")
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "id")
    /**
     * This adapter is shared by name, publisher and imageUrl; a null result for any of them is
     * turned into an error in fromJson.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")
    /**
     * Uses the same String type as above but is typed nullable, so a null description is accepted
     * instead of raising unexpectedNull.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "description")
    private val nullableListOfEpisodeAdapter: com.squareup.moshi.JsonAdapter<List<Episode>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            Episode::class.java), kotlin.collections.emptySet(), "episodes")
    /**
     * Shared by followed and hasMore; the boxed Boolean type lets a JSON null come back as null.
     */
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "followed")


    override fun fromJson(reader: com.squareup.moshi.JsonReader): Podcast {
        var id: Int? = null
        var name: String? = null
        var publisher: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var episodes: List<Episode>? = null
        var followed: Boolean? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Checked first, but order does not matter: an unlisted key, even one holding a nested
            // object, is skipped whole and reading continues at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    id = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                }
                1 -> {

                    name = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                }
                2 -> {

                    publisher = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("publisher", "publisher",
                                reader)
                }
                // A null description and an absent one both end up as null in the Podcast, so the
                // two cases cannot be told apart afterwards.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> {

                    imageUrl = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("imageUrl", "imageUrl", reader)
                }
                5 -> episodes = nullableListOfEpisodeAdapter.fromJson(reader)
                6 -> followed = nullableBooleanAdapter.fromJson(reader)
                7 -> hasMore = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so an object missing both name and
        // imageUrl reports name.
        return Podcast(
            id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
            publisher = publisher ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("publisher", "publisher", reader),
            description = description,
            imageUrl = imageUrl ?: throw com.squareup.moshi.internal.Util.missingProperty("imageUrl",
                "imageUrl", reader),
            episodes = episodes,
            followed = followed,
            hasMore = hasMore
        )
    }

    /**
     * The nullable parameter is rejected at once; callers that need nulls must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Podcast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("publisher")
        stringAdapter.toJson(writer, value.publisher)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("episodes")
        nullableListOfEpisodeAdapter.toJson(writer, value.episodes)
        writer.name("followed")
        nullableBooleanAdapter.toJson(writer, value.followed)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("Podcast")
            append(')')
        }
}
