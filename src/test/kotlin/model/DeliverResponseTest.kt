package model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DeliverResponseTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun configParsesWithSerialNamesAndDefaults() {
        val text = """{"bgFlag":1,"adList":[{"adId":"7","ext":{"sid":"42","fihs":"2","kpenfor":["a"],
            "jlmcr":{"default":"5","special":["x"]}}}]}"""
        val response = json.decodeFromString<DeliverResponse<AdInfo<AdExt>>>(text)
        val ext = response.adList.single().ext!!
        assertEquals(1, response.bgFlag)
        assertEquals(0, response.feedAdNum)
        assertEquals("42", ext.sid)
        assertEquals(listOf("a"), ext.keepPenalties)
        assertEquals("5", ext.jlmcr!!.default)
        assertEquals("3", ext.initfreet)
    }
}
