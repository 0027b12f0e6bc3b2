/*
 * Fetches the app configuration and localisation bundles over HTTP and loads them from disk or
 * from bundled assets. Each download is first written to a file by save and then parsed back from
 * that file with Gson, so the caller gets both a stored copy and the parsed object. Localisations
 * arrive as one zip that is checked, extracted into a target directory and turned into a map from
 * base file name to Localisation. getLocalisations rereads an already extracted directory the same
 * way. Network calls run synchronously on the calling thread.
 */
package com.cyrabex.config.rest;

import dagger.Lazy;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.common.collect.Maps;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.entity.ConfigResponse;
import com.cyrabex.config.entity.Localisation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import javax.inject.Inject;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ConfigRestServiceWrapper {

    private static final String TAG = ConfigRestServiceWrapper.class.getSimpleName();

    private static final String OUTPUT_RESOURCES_FILE_NAME = "resources.zip";

    /**
     * Appended to the app's files directory by getDownloadFolder, so it needs both its leading and
     * trailing slash.
     */
    public static final String DOWNLOAD_FOLDER_PATH = "/download/";

    @Inject
    Context context;

    @Inject
    Lazy<ConfigRestService> lazyRestService;

    @Inject
    Lazy<Gson> lazyGson;

    /**
     * Fields are filled by the application component here, so none of them can be used before
     * construction finishes. The Lazy wrappers create the service and Gson only on their first
     * get.
     */
    public ConfigRestServiceWrapper() {
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    public ConfigRestService getRestService() {
        return lazyRestService.get();
    }

    private Gson getGson() {
        return lazyGson.get();
    }

    /**
     * Blocks on execute, so it needs a background thread. A non-successful status throws before
     * targetFile is touched. On success the body is written to targetFile and then read back, so
     * the returned ConfigResponse always matches what is on disk.
     */
    public ConfigResponse updateConfigFromServer(File targetFile) throws IOException, CyrabexException {
        Response<ResponseBody> response = getRestService().getConfig(
                context.getString(R.string.api_version_noslash), context.getString(R.string.api_key),
                context.getString(R.string.app_type_id)).execute();

        checkResponse(response);

        save(response.body().byteStream(), targetFile);
        return getDownloadedConfig(targetFile);
    }

    private void checkResponse(final Response<ResponseBody> response) throws CyrabexException {
        if (!response.isSuccessful()) {
            // Uses the HTTP reason phrase as the message, for example "Not Found" for a 404.
            throw new CyrabexException(response.raw().message());
        }
    }

    /**
     * There is no status check here. A non-successful response has a null body, so byteStream
     * throws, and that ends up wrapped in CyrabexException like any other failure. The zip always
     * goes to the same download path and overwrites the previous one. Keys in the result are base
     * file names, not language codes.
     */
    public Map<String, Localisation> downloadLocalisations(String config_resource_filename, String targetDir) throws CyrabexException {
        Log.d(TAG, "Downloading localisation " + config_resource_filename);
        InputStream inputStream = null;
        try {
            Response<ResponseBody> resp = getRestService().getResources(config_resource_filename).execute();
            inputStream = resp.body().byteStream();

            File zippedResources = save(inputStream, new File(getOutputResourcesFile()));
            Map<String, File> map = unzipLocalisedResources(zippedResources, targetDir);

            return parseLocalisationFiles(map);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception while reading localised resources from unzipped files: " + e.getMessage());
            throw new CyrabexException(e);
        } finally {
            // save has already closed this stream on its normal path. This close covers failures
            // that happen before save is reached.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //Nothing to do
                }
            }
        }
    }

    public Map<String, Localisation> getLocalisations(File targetDir){
        Map<String, File> map = getLocalisationsFromFolder(targetDir);
        return parseLocalisationFiles(map);
    }

    /**
     * Any file that fails to open or parse is logged and skipped, so the result can have fewer
     * entries than the input map. One bad file never fails the whole set.
     */
    private Map<String, Localisation> parseLocalisationFiles(Map<String, File> map) {
        Map<String, Localisation> localisationMap = Maps.newHashMap();
        for (Map.Entry<String, File> entry : map.entrySet()) {
            JsonReader reader = null;
            try {
                reader = new JsonReader(new FileReader(entry.getValue()));

                Localisation localisation = getGson().fromJson(reader, Localisation.class);
                Log.d(TAG, "Localisation parsed: " + localisation.getLanguageName());
                localisationMap.put(entry.getKey(), localisation);
            } catch (Exception e) {
                Log.e(TAG, "Error processing unzipped file " + entry.getValue().toString());
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // Nothing to do
                    }
                }
            }
        }
        return localisationMap;
    }

    /**
     * Closes only the reader. The caller still closes inputStream itself.
     */
    private Localisation parse(InputStream inputStream) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream));

        Localisation resp = getGson().fromJson(reader, Localisation.class);
        reader.close();
        return resp;
    }

    public ConfigResponse getDownloadedConfig(File inputFile) throws IOException {
        JsonReader reader = null;
        try {
            reader = new JsonReader(new FileReader(inputFile));

            ConfigResponse resp = getGson().fromJson(reader, ConfigResponse.class);
            return resp;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * No separator is added, so folder must end with "/": "config/" + "app.json" opens
     * "config/app.json".
     */
    public ConfigResponse getFromAssets(String folder, String filename) throws IOException {
        InputStream inputStream = context.getAssets().open(folder + filename);
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream));

        ConfigResponse resp = getGson().fromJson(reader, ConfigResponse.class);
        reader.close();

        return resp;
    }

    /**
     * Unlike parseLocalisationFiles, the first failing asset is reported to Crashlytics and aborts
     * the whole load with a RuntimeException. Entries are keyed by the languageCode inside each
     * file, so two files with the same code leave only the later one.
     */
    public Map<String, Localisation> getFromAssets(String folder, int id) {
        String[] locals = context.getResources().getStringArray(id);

        Map<String, Localisation> localisationMap = Maps.newHashMapWithExpectedSize(locals.length);

        for (String local : locals) {
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(folder + local);

                Localisation localisation = parse(inputStream);
                localisationMap.put(localisation.getLanguageCode(), localisation);
            } catch (Exception e) {
                Crashlytics.logException(e);
                throw new RuntimeException(e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        //Nothing to do
                    }
                }
            }
        }

        return localisationMap;
    }


    /**
     * The check runs before extractAll, so a rejected archive writes nothing. The returned map
     * covers every plain file in toDestDir, including any left there earlier.
     */
    private Map<String, File> unzipLocalisedResources(File localisedResourcesFile, String toDestDir) throws ZipException {
        ZipFile zipFile = new ZipFile(localisedResourcesFile);
        checkEntriesStayInside(zipFile, new File(toDestDir));
        zipFile.extractAll(toDestDir);
        return getLocalisationsFromFolder(new File(toDestDir));
    }

    private void checkEntriesStayInside(ZipFile zipFile, File destDir) throws ZipException {
        try {
            // The trailing separator stops a sibling such as ".../loc2" from matching the prefix
            // ".../loc".
            String destPath = destDir.getCanonicalPath() + File.separator;
            for (Object header : zipFile.getFileHeaders()) {
                String name = ((FileHeader) header).getFileName();
                String entryPath = new File(destDir, name).getCanonicalPath();
                // Adding the separator to entryPath as well lets an entry that resolves to destDir
                // itself pass. Example: with destDir /files/loc, the entry "../x.json" resolves to
                // "/files/x.json/", which lacks the prefix "/files/loc/", so it is rejected.
                if (!(entryPath + File.separator).startsWith(destPath)) {
                    throw new ZipException("Zip entry outside of target directory: " + name);
                }
            }
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    private Map<String, File> getLocalisationsFromFolder(File targetDir) {
        Map<String, File> localisationFiles = Maps.newHashMap();
        for (File file : targetDir.listFiles()) {
            if (!file.isDirectory()) {
                // The key is the name without its extension, so "fr.json" gives "fr".
                // Subdirectories are ignored, and files that share a base name keep whichever is
                // listed last.
                localisationFiles.put(Files.getNameWithoutExtension(file.getAbsolutePath()), file);
            }
        }
        return localisationFiles;
    }

    private File save(final InputStream inputStream, final File targetFile) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(targetFile);
        // The streams are closed in the try and again in the finally, so both are released even
        // when the copy fails. Errors from the second close are ignored.
        try {
            ByteStreams.copy(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                // Nothing to do
            }
            try {
                outputStream.close();
            } catch (Exception e) {
                // Nothing to do
            }
        }

        return targetFile;
    }

    private String getOutputResourcesFile() {
        return getDownloadFolder() + "/" + OUTPUT_RESOURCES_FILE_NAME;
    }

    private String getDownloadFolder() {
        // Creates the folder on demand, so callers always get an existing path unless mkdirs
        // fails.
        File folder = new File(context.getFilesDir().getAbsolutePath() + DOWNLOAD_FOLDER_PATH);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

}
