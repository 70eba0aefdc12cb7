package com.spring.spark.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.spring.spark.entity.ProvinceCityAreaEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 读取 assets 中的省市区 json 并解析。
 */
public class FileStreamUtils {

    /**
     * Reads an assets file as UTF-8; gives what was read so far ("" at worst) if reading fails.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them.
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Parses a JSON array of provinces, each with its cities and their areas.
     */
    public static List<ProvinceCityAreaEntity> parseData(String json) {
        // Gson returns null rather than an empty list for "" (what getJson gives at worst);
        // malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, new TypeToken<List<ProvinceCityAreaEntity>>() {
        }.getType());
    }
}
