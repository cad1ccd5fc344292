/*
 * A request body that sends a given string as UTF-8 form-encoded data.
 */
package com.zaltatro.roadcondition.net

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink

class PostCommonBody(val content: String) : RequestBody() {

    override fun contentType(): MediaType? {
        return CONTENT_TYPE
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // An empty string is rejected with a NullPointerException when the body is written, so it
        // is never sent as an empty body.
        if (content.isEmpty()) {
            throw NullPointerException("content == null")
        }
        val b = content.toByteArray(charset)
        // Offset 0 and count b.size cover exactly the whole array just encoded.
        Util.checkOffsetAndCount(b.size.toLong(), 0, b.size.toLong())
        sink.write(b, 0, b.size)
    }

    companion object {
        val CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8")
        val charset = Util.UTF_8
        fun create(content: String): RequestBody {
            return PostCommonBody(content)
        }
    }
}
