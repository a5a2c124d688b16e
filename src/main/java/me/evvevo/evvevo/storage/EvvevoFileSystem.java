/*
 * Resolves and manages one folder per game under an "audigames" directory in the app's external
 * files area, using internal storage when external storage is unavailable. Every method builds its
 * path from getRootPath plus the game key in lowercase, so creating, deleting and looking up files
 * all point at the same folder. Media files are found by the last segment of their URL, so
 * downloads must be saved under that name.
 */
package me.evvevo.evvevo.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;

public class EvvevoFileSystem {
    public final static String EvvevoRootDirectory = "audigames";

    public static File createNewEvvevoFolder(Context context, String key) throws IOException {
        String RootPath = getRootPath(context);
        // Keys that differ only in case map to the same folder.
        File directory = new File(RootPath + "/" + EvvevoRootDirectory + "/" + key.toLowerCase() + "/");
        // An existing folder is returned unchanged, and mkdirs also creates any missing parents.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + key + " directory");
        }

        return directory;
    }

    public static  boolean deleteEvvevoFolder(Context context, Evvevo evvevo) {
        String evvevoPath = getRootPath(context) + "/" + EvvevoRootDirectory + "/" + evvevo.getKey().toLowerCase();

        File currentDir = new File(evvevoPath);
        if (currentDir.isDirectory()) {
            // Only direct entries are removed, so a non-empty subdirectory remains and the final
            // delete then returns false.
            for(String fileName : currentDir.list()) {
                new File(currentDir, fileName).delete();
            }
        }

        return currentDir.delete();
    }
    public static Bitmap getImageBitmapFromUrl(Context context, Evvevo game, String imageUrl) {
        String evvevoPath = getRootPath(context) + "/" + EvvevoRootDirectory + "/" + game.getKey().toLowerCase();
        // For example, "images/cover.png" resolves to "cover.png" in the game folder, and
        // decodeFile returns null if that file is missing or undecodable.
        return BitmapFactory.decodeFile(evvevoPath + "/" + imageUrl.split("/")[ imageUrl.split("/").length - 1 ]);
    }
    private static String getRootPath(Context context) {
        String RootPath;
        // getExternalFilesDir returns null when shared storage is not available.
        if(context.getExternalFilesDir(null) != null) {
            RootPath = context.getExternalFilesDir(null).getAbsolutePath();
        }
        else {
            RootPath = context.getFilesDir().getAbsolutePath();
        }

        return RootPath;
    }
    public static String getSoundUrlFromChoice(Context context, Evvevo game, EvvevoBuildGraphBlock choice) {
        String evvevoPath = getRootPath(context) + "/" + EvvevoRootDirectory + "/" + game.getKey().toLowerCase() + "/";
        // The path is built the same way as for images and is not checked for existence.
        return evvevoPath + choice.getSound().split("/")[ choice.getSound().split("/").length - 1 ];
    }
}
