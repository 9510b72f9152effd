package it.dralatro;

import consola.Consola;
import it.dralatro.model.EntidadConversacion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in loaded by the stand-in server as the console example loads it, and what the console prints. */
abstract class PruebaServidor {

    /**
     * Each test gets a new folder, so no data carries over from another test.
     */
    @TempDir
    File carpeta;
    Consola consola;
    private final ByteArrayOutputStream salida = new ByteArrayOutputStream();

    void iniciar(String... presentes) throws Exception {
        // presentes names the plug-ins the server reports as present, such as "PlaceholderAPI" or
        // "Citizens".
        consola = new Consola(new Server(new PrintStream(salida, true), presentes), carpeta, "Steve");
    }

    /** Types the lines at the console and gives what it printed for them. */
    String jugar(String... lineas) {
        // Only what these lines print is returned.
        salida.reset();
        for (String linea : lineas) {
            consola.ejecutar(linea);
        }
        return salida.toString();
    }

    Interactions plugin() {
        return consola.getPlugin();
    }

    EntidadConversacion guard() {
        return plugin().getConversationManager().getEntidadConversacionPorNombre("guard");
    }

    void escribir(String archivo, String yaml) throws Exception {
        // The same folder the plug-in reads conversations from.
        File destino = new File(carpeta, "Interactions/conversations/" + archivo);
        destino.getParentFile().mkdirs();
        Files.writeString(destino.toPath(), yaml);
    }
}
