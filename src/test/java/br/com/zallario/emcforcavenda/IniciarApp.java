package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: the Application the manifest names, then the launcher
 * activity it declares, then the screen that one opens; a picture of what the screen shows is saved
 * to target/tela-inicial.png (or -Dtela=path). Run with: mvn -q test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> classe = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity menu = Robolectric.buildActivity(classe, main).setup().get();
        Activity tela = menu;
        Intent aberta = shadowOf(menu).getNextStartedActivity();
        if (aberta != null) {
            tela = Robolectric.buildActivity(Class.forName(aberta.getComponent().getClassName()).asSubclass(Activity.class), aberta).setup().get();
        }

        // The screen opened by the launcher is drawn over the launcher's own screen.
        View fundo = menu.getWindow().getDecorView().getRootView();
        Bitmap imagem = Bitmap.createBitmap(Math.max(fundo.getWidth(), 1), Math.max(fundo.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imagem);
        fundo.draw(canvas);
        if (tela != menu) tela.getWindow().getDecorView().getRootView().draw(canvas);

        File arquivo = new File(System.getProperty("tela", "target/tela-inicial.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Tela inicial: " + tela.getClass().getSimpleName() + " -> " + arquivo);
    }
}
