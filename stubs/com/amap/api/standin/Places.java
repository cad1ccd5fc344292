// Stand-in helper for the AMap SDK stand-ins (not part of the SDK, which is not served here): the place data that
// the searches answer from, read from places.json and weather.json beside this file (run from the project root):
// places matched by keyword, type, city and area and sorted by distance, the city of a point (that of the nearest
// place) and the live weather of a city.
package com.amap.api.standin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class Places {
    private static final String HOME = "stubs/com/amap/api/standin";
    /** A point further than this from every place lies in no known city. */
    private static final double CITY_REACH_M = 60_000;

    /** One place of places.json. */
    public static final class Place {
        public String id;
        public String name;
        public String type;
        public String typecode;
        public String address;
        public String province;
        public String city;
        public String citycode;
        public String district;
        public String adcode;
        public double lat;
        public double lon;

        /** Its province, city (when not the province itself) and district, as an address begins. */
        public String area() {
            return province + (city.equals(province) ? "" : city) + district;
        }

        public double distanceTo(double lat, double lon) {
            return Geo.distance(this.lat, this.lon, lat, lon);
        }
    }

    /** One city's live weather of weather.json. */
    public static final class Weather {
        public String province;
        public String city;
        public String adcode;
        public String citycode;
        public String weather;
        public String temperature;
        public String windDirection;
        public String windPower;
        public String humidity;
    }

    private static List<Place> sPlaces;
    private static List<Weather> sWeather;

    private Places() {
    }

    private static <T> List<T> read(String name, TypeToken<List<T>> type) {
        try (Reader reader = Files.newBufferedReader(Paths.get(HOME, name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(JsonParser.parseReader(reader), type.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized List<Place> all() {
        if (sPlaces == null) {
            sPlaces = read("places.json", new TypeToken<List<Place>>() { });
        }
        return sPlaces;
    }

    /**
     * The places whose name or type holds the keyword or, when it begins with the place's city name, what follows that
     * (北京天安门: 天安门 in 北京市) (any place for an empty one), whose type or type code matches
     * one of the types ("|"-separated; none: any) and that lie in the city (a name with or without 市, a city code
     * or an adcode; empty: any) and the area; sorted by distance from (lat, lon) when sortFrom is true.
     */
    public static List<Place> find(String keyword, String types, String city, Predicate<Place> inArea,
                                   boolean sortFrom, double lat, double lon) {
        List<Place> found = new ArrayList<>();
        for (Place p : all()) {
            if ((TextUtils.isEmpty(keyword) || holds(p, keyword) || holds(p, afterCity(keyword, p.city)))
                    && ofType(p, types) && inCity(p, city) && inArea.test(p)) {
                found.add(p);
            }
        }
        if (sortFrom) {
            found.sort(Comparator.comparingDouble(p -> p.distanceTo(lat, lon)));
        }
        return found;
    }

    private static boolean holds(Place p, String keyword) {
        return !TextUtils.isEmpty(keyword) && (p.name.contains(keyword) || p.type.contains(keyword));
    }

    /** The keyword after the city's name (with or without 市) at its start, or null when it does not begin with it. */
    private static String afterCity(String keyword, String city) {
        for (String name : new String[]{city, city.replaceAll("市$", "")}) {
            if (keyword.startsWith(name)) {
                return keyword.substring(name.length());
            }
        }
        return null;
    }

    private static boolean ofType(Place p, String types) {
        if (TextUtils.isEmpty(types)) {
            return true;
        }
        for (String t : types.split("\\|")) {
            if (!t.isEmpty() && (p.typecode.startsWith(t) || p.type.contains(t))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inCity(Place p, String city) {
        return TextUtils.isEmpty(city) || sameCity(city, p.city, p.citycode, p.adcode);
    }

    /** Whether the query names the city: its name (with or without 市), its city code, or an adcode in it. */
    private static boolean sameCity(String query, String name, String citycode, String adcode) {
        if (query.equals(name) || name.equals(query + "市") || query.equals(citycode)) {
            return true;
        }
        // An adcode names a province/city/district: the digits before its trailing zeros are the prefix of those in it.
        String prefix = query.matches("\\d{6}") ? query.replaceAll("(00)+$", "") : null;
        return prefix != null && adcode.startsWith(prefix);
    }

    public static Place byId(String id) {
        for (Place p : all()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The place nearest to the point if it lies within a city's reach, else null: its city is the point's. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || p.distanceTo(lat, lon) < best.distanceTo(lat, lon)) {
                best = p;
            }
        }
        return best != null && best.distanceTo(lat, lon) <= CITY_REACH_M ? best : null;
    }

    /** The live weather of the city (name, city code or adcode), or null. */
    public static synchronized Weather weather(String city) {
        if (sWeather == null) {
            sWeather = read("weather.json", new TypeToken<List<Weather>>() { });
        }
        for (Weather w : sWeather) {
            if (sameCity(city, w.city, w.citycode, w.adcode)) {
                return w;
            }
        }
        return null;
    }
}
