/*
 * Stand-in for AMap's place data behind its geocoding and search services: the places in
 * stubs/lib/com/amap/places.json (read once), the nearest one to a point (reverse geocoding), those
 * whose name or address holds a keyword (input tips), one by id (POI search), and the distance
 * between two points on the sphere.
 */
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Places {

    public static final String FILE = "stubs/lib/com/amap/places.json";

    /** One place of the data file; enter and exit are [latitude, longitude] when the place has them. */
    public static final class Place {
        public String id;
        public String name;
        public String address;
        public double latitude;
        public double longitude;
        public String country;
        public String province;
        public String city;
        public String district;
        public String street;
        public double[] enter;
        public double[] exit;

        /** Province, city (once where they are the same) and district. */
        public String region() {
            return (province.equals(city) ? city : province + city) + district;
        }
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            File file = new File(FILE);
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                places = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(new Gson().fromJson(in, Place[].class))));
            } catch (Exception e) {
                System.err.println("[amap] no place data in " + file.getAbsolutePath() + ": " + e);
                places = Collections.emptyList();
            }
        }
        return places;
    }

    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d < bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Places whose name or address holds the keyword, within the city when one is given. */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        for (Place p : all()) {
            boolean inCity = city == null || city.isEmpty() || p.city.contains(city) || city.contains(p.city);
            if (inCity && (p.name.contains(keyword) || p.address.contains(keyword))) {
                found.add(p);
            }
        }
        return found;
    }

    public static Place byId(String id) {
        for (Place p : all()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r1 = Math.toRadians(lat1);
        double r2 = Math.toRadians(lat2);
        double dLat = r2 - r1;
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(r1) * Math.cos(r2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
