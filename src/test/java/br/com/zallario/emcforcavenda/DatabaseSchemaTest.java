package br.com.zallario.emcforcavenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import br.com.zallario.emcforcavenda.DAL.DatabaseForcaVenda;

/**
 * The database the app creates (fresh, and upgraded from an older version) holds every table and
 * column that the SQL in DAL/*.java and BLL/*.java names.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseSchemaTest {

    private static final File APP = new File("src/main/java/br/com/zallario/emcforcavenda");
    /** Version of the simulated older database; every onUpgrade step above it runs. */
    private static final int VERSAO_ANTIGA = 1;

    // String literal, char literal, comment, or statement end.
    private static final Pattern TOKEN = Pattern.compile("\"(?:\\\\.|[^\"\\\\])*\"|'(?:\\\\.|[^'\\\\])+'|//[^\\n]*|/\\*[\\s\\S]*?\\*/|;");
    private static final Pattern TABELA = Pattern.compile("(?i)\\b(?:INSERT\\s+INTO|UPDATE|DELETE\\s+FROM|FROM|JOIN)\\s+([A-Za-z_]\\w*)");
    private static final Pattern UPDATE_SET = Pattern.compile("(?is)\\bUPDATE\\s+(\\w+)\\s+SET\\b(.*?)(?:\\bWHERE\\b|$)");
    private static final Pattern COLUNA_SET = Pattern.compile("(?:^|[\\s,\\x01'])(\\w+)\\s*=");
    private static final Pattern INSERT_COLUNAS = Pattern.compile("(?i)\\bINSERT\\s+INTO\\s+(\\w+)\\s*\\(([^)]*)\\)");
    private static final Pattern TABELA_API = Pattern.compile("\\.(?:insert|update|delete|query)\\(\\s*\"(\\w+)\"");
    private static final Pattern COLUNA_API = Pattern.compile("\\b(?:put|getColumnIndex|getColumnIndexOrThrow)\\(\\s*\"(\\w+)\"");
    private static final Pattern ALIAS = Pattern.compile("(?i)\\bAS\\s+(\\w+)");

    @Test
    public void sqlDaDalEDaBllUsaSoTabelasEColunasDoBancoCriado() throws IOException {
        Map<String, Map<String, String>> esquema = esquema(new DatabaseForcaVenda(contexto()).getWritableDatabase());
        Set<String> colunas = new HashSet<>();
        for (Map<String, String> c : esquema.values()) colunas.addAll(c.keySet());

        List<String> faltas = new ArrayList<>();
        int tabelas = 0, chaves = 0, sets = 0, inserts = 0;
        List<File> fontes = new ArrayList<>();
        for (String pasta : new String[]{"DAL", "BLL"})
            for (File f : new File(APP, pasta).listFiles()) if (f.getName().endsWith(".java")) fontes.add(f);

        for (File f : fontes) {
            String codigo = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            List<String> instrucoes = instrucoes(codigo);
            Set<String> aliases = new HashSet<>();
            for (String s : instrucoes) for (Matcher m = ALIAS.matcher(s); m.find(); ) aliases.add(m.group(1).toUpperCase());

            for (String s : instrucoes) {
                for (Matcher m = TABELA.matcher(s); m.find(); tabelas++)
                    if (!esquema.containsKey(m.group(1))) faltas.add(f.getName() + ": tabela " + m.group(1));
                for (Matcher m = UPDATE_SET.matcher(s); m.find(); )
                    for (Matcher c = COLUNA_SET.matcher(m.group(2)); c.find(); sets++)
                        if (!esquema.getOrDefault(m.group(1), Map.of()).containsKey(c.group(1))) faltas.add(f.getName() + ": UPDATE " + m.group(1) + " SET " + c.group(1));
                for (Matcher m = INSERT_COLUNAS.matcher(s); m.find(); )
                    for (String c : m.group(2).split(",")) {
                        inserts++;
                        if (!esquema.getOrDefault(m.group(1), Map.of()).containsKey(c.trim())) faltas.add(f.getName() + ": INSERT INTO " + m.group(1) + " (" + c.trim() + ")");
                    }
            }
            for (Matcher m = TABELA_API.matcher(codigo); m.find(); tabelas++)
                if (!esquema.containsKey(m.group(1))) faltas.add(f.getName() + ": tabela " + m.group(1));
            for (Matcher m = COLUNA_API.matcher(codigo); m.find(); chaves++)
                if (!colunas.contains(m.group(1)) && !aliases.contains(m.group(1).toUpperCase())) faltas.add(f.getName() + ": coluna " + m.group(1));
        }

        assertTrue(faltas.toString(), faltas.isEmpty());
        // the scanner really read the SQL (counts on the first build: 286, 1644, 133, 164)
        assertTrue(tabelas > 200 && chaves > 1000 && sets > 100 && inserts > 100);
    }

    @Test
    public void bancoAntigoAtualizadoPorOnUpgradeFicaIgualAoNovo() throws IOException {
        Context ctx = contexto();
        SQLiteDatabase db = new DatabaseForcaVenda(ctx).getWritableDatabase();
        Map<String, Map<String, String>> novo = esquema(db);

        // The older database: the fresh one without what the steps after VERSAO_ANTIGA add.
        String fonte = new String(Files.readAllBytes(new File(APP, "DAL/DatabaseForcaVenda.java").toPath()), StandardCharsets.UTF_8);
        String passos = fonte.substring(fonte.indexOf("if (oldVersion < " + (VERSAO_ANTIGA + 1) + ")"), fonte.indexOf("public void Teste"));
        Set<String> criadas = new HashSet<>(), desfazer = new LinkedHashSet<>();
        for (Matcher m = Pattern.compile("CREATE TABLE (\\w+)|ALTER TABLE (\\w+) ADD COLUMN (\\w+)").matcher(String.join(";", instrucoes(passos))); m.find(); ) {
            if (m.group(1) != null) {
                criadas.add(m.group(1));
                desfazer.add("DROP TABLE " + m.group(1));
            } else if (!criadas.contains(m.group(2)))
                desfazer.add("ALTER TABLE " + m.group(2) + " DROP COLUMN " + m.group(3));
        }
        for (String sql : desfazer) db.execSQL(sql);
        // step 32 copies this pre-32 column into COD_EQUIPAMENTO; nothing drops it afterwards
        if (VERSAO_ANTIGA < 32) db.execSQL("ALTER TABLE CONFIGURACAO ADD COLUMN COD_POCKET INTEGER");
        db.setVersion(VERSAO_ANTIGA);
        db.close();

        SQLiteDatabase atualizado = new DatabaseForcaVenda(ctx).getWritableDatabase();
        assertEquals(84, atualizado.getVersion());
        Map<String, Map<String, String>> velho = esquema(atualizado);
        if (VERSAO_ANTIGA < 32) velho.get("CONFIGURACAO").remove("COD_POCKET");

        List<String> faltas = new ArrayList<>();
        for (String t : novo.keySet()) {
            if (!velho.containsKey(t)) { faltas.add("tabela " + t); continue; }
            for (Map.Entry<String, String> c : novo.get(t).entrySet()) {
                String tipo = velho.get(t).get(c.getKey());
                // a type may differ only where the upgrade's own ALTER declares it
                if (tipo == null || (!tipo.equals(c.getValue()) && !passos.contains("ALTER TABLE " + t + " ADD COLUMN " + c.getKey() + " " + tipo)))
                    faltas.add(t + "." + c.getKey() + " " + c.getValue() + "/" + tipo);
            }
            if (!novo.get(t).keySet().containsAll(velho.get(t).keySet())) faltas.add("colunas a mais em " + t);
        }
        if (!novo.keySet().containsAll(velho.keySet())) faltas.add("tabelas a mais");
        assertTrue(faltas.toString(), faltas.isEmpty());
    }

    private static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    /** Tables and their columns (name to declared type), from sqlite_master and table_info. */
    private static Map<String, Map<String, String>> esquema(SQLiteDatabase db) {
        Map<String, Map<String, String>> tabelas = new TreeMap<>();
        try (Cursor t = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (t.moveToNext()) {
                Map<String, String> colunas = new TreeMap<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info(" + t.getString(0) + ")", null)) {
                    while (c.moveToNext()) colunas.put(c.getString(1), c.getString(2));
                }
                tabelas.put(t.getString(0), colunas);
            }
        }
        return tabelas;
    }

    /**
     * The string literals of each Java statement, comments left out. Literals joined by a bare "+"
     * are glued together; any other expression between them leaves a \u0001 mark.
     */
    private static List<String> instrucoes(String codigo) {
        List<String> lista = new ArrayList<>();
        StringBuilder atual = new StringBuilder(), entre = new StringBuilder();
        int fim = 0;
        for (Matcher m = TOKEN.matcher(codigo); m.find(); fim = m.end()) {
            entre.append(codigo, fim, m.start());
            String t = m.group();
            if (t.equals(";")) {
                lista.add(atual.toString());
                atual.setLength(0);
                entre.setLength(0);
            } else if (t.charAt(0) == '"') {
                atual.append(entre.toString().trim().equals("+") ? "" : "\u0001").append(t, 1, t.length() - 1);
                entre.setLength(0);
            }
        }
        return lista;
    }
}
