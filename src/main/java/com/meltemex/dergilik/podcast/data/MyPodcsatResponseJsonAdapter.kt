/*
 * Converts between MyPodcsatResponse and a JSON object with "hasMore" and "episodes" keys, using
 * Moshi adapters fetched once from the supplied Moshi when the adapter is built. fromJson walks
 * the object key by key and keeps the last value seen for each known key. It skips every other key
 * and builds the response with null for any key that never appeared. toJson always writes both
 * keys in the same order.
 */
package com.meltemex.dergilik.podcast.data

class MyPodcsatResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<MyPodcsatResponse>() {
    /**
     * selectName returns the position of the matched name in this list, so the when below relies
     * on 0 meaning "hasMore" and 1 meaning "episodes".
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("hasMore", "episodes")
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "hasMore")
    private val nullableListOfEpisodeAdapter: com.squareup.moshi.JsonAdapter<List<Episode>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Episode::class.java),
            kotlin.collections.emptySet(), "episodes")


    override fun fromJson(reader: com.squareup.moshi.JsonReader): MyPodcsatResponse {
        var hasMore: Boolean? = null
        var episodes: List<Episode>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hasMore = nullableBooleanAdapter.fromJson(reader)
                1 -> episodes = nullableListOfEpisodeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyPodcsatResponse(
            hasMore = hasMore,
            episodes = episodes
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MyPodcsatResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value.hasMore)
        writer.name("episodes")
        nullableListOfEpisodeAdapter.toJson(writer, value.episodes)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("MyPodcsatResponse")
            append(')')
        }
}
