/*
 * Converts a JSON object to PodcastFollowResponse and back. fromJson gathers the four keys into
 * nullable locals and throws at once if a key holds null. After the object closes, it throws again
 * if any key never appeared, so a response is built only when all four are present. toJson
 * requires a non-null value and always writes all four keys in one order. The int, long and String
 * adapters are taken from the given Moshi once and reused on every call.
 */
package com.meltemex.dergilik.podcast.data

class PodcastFollowResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<PodcastFollowResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("id", "userId", "podcastChannelId", "createdAt")
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "id")
    /**
     * This single adapter reads and writes both userId and podcastChannelId.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "userId")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "createdAt")


    override fun fromJson(reader: com.squareup.moshi.JsonReader): PodcastFollowResponse {
        var id: Int? = null
        var userId: Long? = null
        var podcastChannelId: Long? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unlisted key gives -1 and is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull(
                                "id", "id", reader)
                }
                1 -> {
                    userId = longAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull(
                                "userId", "userId", reader)
                }
                2 -> {
                    podcastChannelId = longAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull(
                                "podcastChannelId", "podcastChannelId", reader)
                }
                3 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull(
                                "createdAt", "createdAt", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported only here, after endObject, and in argument order:
        // {"id":1,"userId":2} fails on podcastChannelId, the first missing field checked.
        return PodcastFollowResponse(
            id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id",
                reader),
            userId = userId ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("userId", "userId", reader),
            podcastChannelId = podcastChannelId ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("podcastChannelId",
                        "podcastChannelId", reader),
            createdAt = createdAt ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("createdAt", "createdAt",
                        reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: PodcastFollowResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written straight from the value; their non-null types mean no null checks are
        // needed on this side.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("podcastChannelId")
        longAdapter.toJson(writer, value.podcastChannelId)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("PodcastFollowResponse")
            append(')')
        }
}
