/*
 * String helpers for merging a value found in both the normal and the device-protected
 * SharedPreferences. detectFormat labels a string as a JSON object, a JSON array, key-value text
 * or a comma list, and one merge function handles each of these formats. When both copies hold a
 * number for the same key, the larger number is kept. When a merge fails, the protected value is
 * returned. parseKeyValuePairs and toJsonString turn loose "key: number" text into a map and back
 * again.
 */
package app.utils

import android.util.Log
import androidx.datastore.preferences.protobuf.k0_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keys are wrapped in quotes without escaping and values are written as bare numbers. For example,
 * a=1 and b=2 give {"a": 1, "b": 2}, and an empty map gives "{}".
 */
fun LinkedHashMap<String, Long>.toJsonString(): String {
    val sb = StringBuilder("{")
    for ((index, entry) in this.entries.withIndex()) {
        sb.append("\"${entry.key}\": ${entry.value}")
        // No separator is added after the last entry.
        if (index < this.size - 1) sb.append(", ")
    }
    sb.append("}")
    return sb.toString()
}

/**
 * 检测字符串格式
 * @param input 输入字符串
 * @return 格式类型
 */
fun detectFormat(input: String): String {
    return try {
        when {
            // Text in braces that JSONObject rejects is labelled KEY_VALUE, so it is handed to the
            // looser parser instead.
            input.trim().startsWith("{") && input.trim().endsWith("}") -> {
                try {
                    JSONObject(input)
                    "JSON_OBJECT"
                } catch (e: Exception) {
                    "KEY_VALUE"
                }
            }

            // Only the brackets are checked; whether the array is valid is left to
            // mergeJsonArrays.
            input.trim().startsWith("[") && input.trim().endsWith("]") -> "JSON_ARRAY"
            // Order matters here. "a:1,b:2" is labelled KEY_VALUE before the comma test, "x,y" is
            // labelled COMMA_SEPARATED, and a single value such as "5" is labelled UNKNOWN.
            input.contains(":") && input.contains(",") -> "KEY_VALUE"
            input.contains(",") -> "COMMA_SEPARATED"
            else -> "UNKNOWN"
        }
    } catch (e: Exception) {
        "UNKNOWN"
    }
}

/**
 * 合并逗号分隔的列表
 * @param normalValue 正常格式的值
 * @param protectedValue 保护存储中的值
 * @return 合并后的值
 */
fun mergeCommaLists(normalValue: String, protectedValue: String): String {
    // Items are trimmed and blanks dropped, and then distinct() keeps the first occurrence. For
    // example, "a, b,,c" and "c,d" give "a,b,c,d".
    val normalList = normalValue.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    val protectedList = protectedValue.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    val mergedList = (normalList + protectedList).distinct()
    return mergedList.joinToString(",")
}

/**
 * 合并JSON数组
 * @param normalValue 正常格式的值
 * @param protectedValue 保护存储中的值
 * @return 合并后的值
 */
fun mergeJsonArrays(normalValue: String, protectedValue: String): String {
    return try {
        val normalArray = JSONArray(normalValue)
        val protectedArray = JSONArray(protectedValue)

        // The elements are collected so distinct() can drop repeats. For example, ["a","b"] and
        // ["b","c"] give ["a","b","c"], with the normal order first.
        val normalSet = mutableListOf<Any>()
        val protectedSet = mutableListOf<Any>()

        for (i in 0 until normalArray.length()) {
            normalSet.add(normalArray.get(i))
        }

        for (i in 0 until protectedArray.length()) {
            protectedSet.add(protectedArray.get(i))
        }

        val mergedSet = (normalSet + protectedSet).distinct()

        // 手动构建JSON字符串
        val jsonArray = JSONArray()
        mergedSet.forEach { item ->
            jsonArray.put(item)
        }

        jsonArray.toString()
    } catch (e: Exception) {
        if (k0_2.b) {
            Log.e("ContextExtensions", "Failed to merge JSON arrays, using protected value. Error: ${e.message}")
        }
        // If either string fails to parse as an array, the protected value is returned unchanged.
        protectedValue // 无法合并，使用保护存储的值
    }
}

/**
 * 合并键值对
 * @param normalValue 正常格式的值
 * @param protectedValue 保护存储中的值
 * @return 合并后的值
 */
fun mergeKeyValuePairs(normalValue: String, protectedValue: String): String {
    return try {
        if (k0_2.b) {
            Log.e("ContextExtensions", "Merging key-value pairs: normal='$normalValue', protected='$protectedValue'")
        }

        // 解析正常格式的键值对
        val normalPairs = parseKeyValuePairs(normalValue)
            // 解析保护存储格式的键值对
        val protectedPairs = parseKeyValuePairs(protectedValue)
        if (k0_2.b) {
            Log.e("ContextExtensions", "Parsed pairs - Normal: $normalPairs, Protected: $protectedPairs")
        }

        // 合并键值对，保留较大的值
        val mergedPairs = LinkedHashMap<String, Long>()
        // Normal keys are added first, so they keep their order and any key found only in the
        // protected value is appended. For example, normal "{a: 3}" and protected "{a: 5, b: 1}"
        // give {"a": 5, "b": 1}.
        mergedPairs.putAll(normalPairs)

        protectedPairs.forEach { (key, protectedValue) ->
            if (mergedPairs.containsKey(key)) {
                val normalValue = mergedPairs[key] ?: 0L
                mergedPairs[key] = maxOf(normalValue, protectedValue)
                if (k0_2.b) {
                    Log.e("ContextExtensions", "Key '$key' conflict resolved: $normalValue vs $protectedValue -> ${mergedPairs[key]}")
                }
            } else {
                mergedPairs[key] = protectedValue
                if (k0_2.b) {
                    Log.e("ContextExtensions", "Added new key '$key' with value $protectedValue")
                }
            }
        }

        // 重建JSON格式
        val result = mergedPairs.toJsonString()
        if (k0_2.b) {
            Log.e("ContextExtensions", "Merged result: $result")
        }
        result
    } catch (e: Exception) {
        if (k0_2.b) {
            Log.e("ContextExtensions", "Failed to merge key-value pairs, using protected value. Error: ${e.message}")
        }
        // If anything fails, the whole protected string is returned, and keys found only in the
        // normal value are lost.
        protectedValue
    }
}

/**
 * 合并JSON对象
 * @param normalValue 正常格式的值
 * @param protectedValue 保护存储中的值
 * @return 合并后的值
 */
fun mergeJsonObjects(normalValue: String, protectedValue: String): String {
    return try {
        if (k0_2.b) {
            Log.e("ContextExtensions", "Merging JSON objects: normal='$normalValue', protected='$protectedValue'")
        }

        // If either string is not a valid JSON object, the catch below returns the protected
        // value.
        val normalJson = JSONObject(normalValue)
        val protectedJson = JSONObject(protectedValue)

        val mergedJson = JSONObject()

        // 复制正常格式的数据
        normalJson.keys().forEach { key ->
            val value = normalJson.get(key)
            // All normal entries are copied first, whatever their type.
            mergedJson.put(key, value)
        }

        // 合并保护存储的数据
        protectedJson.keys().forEach { key ->
            if (!mergedJson.has(key)) {
                val value = protectedJson.get(key)
                mergedJson.put(key, value)
                if (k0_2.b) {
                    Log.e("ContextExtensions", "Added new key '$key' with value $value")
                }
            } else {
                // 如果键已存在，保留较大的值
                val normalValue = mergedJson.getLong(key)
                val protectedValue = protectedJson.getLong(key)
                val newValue = maxOf(normalValue, protectedValue)
                mergedJson.put(key, newValue)
                if (k0_2.b) {
                    Log.e("ContextExtensions", "Key '$key' conflict resolved: $normalValue vs $protectedValue -> $newValue")
                }
            }
        }

        val result = mergedJson.toString()
        if (k0_2.b) {
            Log.e("ContextExtensions", "Merged JSON result: $result")
        }
        result
    } catch (e: Exception) {
        if (k0_2.b) {
            Log.e("ContextExtensions", "Failed to merge JSON objects, using protected value. Error: ${e.message}")
        }
        protectedValue
    }
}

/**
 * 解析键值对格式
 * @param input 输入字符串
 * @return 解析后的键值对Map
 */
fun parseKeyValuePairs(input: String): LinkedHashMap<String, Long> {
    val result = LinkedHashMap<String, Long>()


    try {
        if (k0_2.b) {
            Log.e("ContextExtensions", "Parsing key-value pairs from: $input")
        }

        // 去除首尾空白和外层花括号
        val cleanInput = input.trim().removeSurrounding("{", "}")
        if (k0_2.b) {
            Log.e("ContextExtensions", "Content after removing braces: $cleanInput")
        }

        // 按逗号分割
        val pairs = cleanInput.split(",")
        if (k0_2.b) {
            Log.e("ContextExtensions", "Split entries: $pairs")
        }

        pairs.forEach { pair ->
            val trimmedPair = pair.trim()
            if (trimmedPair.isNotEmpty()) {
                // 分割键值对，处理可能的引号
                val parts = trimmedPair.split(":")
                if (parts.size == 2) {
                    var key = parts[0].trim()
                    // 移除键名两端的引号（如果有的话）
                    key = key.removeSurrounding("\"", "\"")

                    val value = parts[1].trim().toLongOrNull()
                    if (value != null) {
                        result[key] = value
                        if (k0_2.b) {
                            Log.e("ContextExtensions", "Parsed pair: $key = $value")
                        }
                    } else {
                        if (k0_2.b) {
                            Log.e("ContextExtensions", "Failed to parse value for key: $key")
                        }
                    }
                } else {
                    if (k0_2.b) {
                        Log.e("ContextExtensions", "Invalid key-value format: $trimmedPair")
                    }
                }
            }
        }

        if (k0_2.b) {
            Log.e("ContextExtensions", "Final parsed pairs: $result")
        }

    } catch (e: Exception) {
        if (k0_2.b) {
            Log.e("ContextExtensions", "Failed to parse key-value pairs: ${e.message}")
        }
    }

    // Whatever was parsed before an exception is returned. Empty input gives an empty map.
    return result
}
