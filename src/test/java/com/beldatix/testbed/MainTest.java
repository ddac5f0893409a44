/*
 * Redirects System.out into a buffer before each test, then restores it and clears TestClassPath
 * afterwards, so one test's output or settings don't leak into the next. Main is run in this JVM
 * on single class files, on directories with and without subdirectories, and on classes compiled
 * at test time outside the class path. DefaultTester and FileSystemTestCaseCollection run in child
 * JVMs through runJava, whose merged output is checked as text.
 */
package com.beldatix.testbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The command-line jobs: Main, DefaultTester and FileSystemTestCaseCollection.
 */
public class MainTest
{
    /**
     * TemporaryFolder gives each test a new folder and deletes it after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream savedOut;

    /** A collection with a passing test that prints, a failed assert_ and a thrown exception.
     */
    public static class Sample extends TestCaseCollection
    {
        /**
         * The reported test name is the method name without runTest, so this one shows up as
         * Passes.
         */
        public void runTestPasses()
        {
            // This line is there to show that a test's own output does not reach the report.
            System.out.println("to out");
        }

        public void runTestFails()
        {
            assert_(false, "expected failure");
        }

        public void runTestThrows()
        {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * Other is copied into a subdirectory, where only a recursive run finds it.
     */
    public static class Other extends TestCaseCollection
    {
        public void runTestOther()
        {
        }
    }

    @Before
    public void captureOut()
    {
        savedOut = System.out;
        // Autoflush is on, so printed lines reach the buffer before the assertions read it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOut()
    {
        System.setOut(savedOut);
        System.clearProperty("TestClassPath");
    }

    /**
     * The class file is found below the class's code source; for MainTest.Sample this is
     * com/beldatix/testbed/MainTest$Sample.class under the test classes directory.
     */
    static File classFile(Class clazz)
    {
        return new File(clazz.getProtectionDomain().getCodeSource().getLocation().getPath(),
                        clazz.getName().replace('.', '/') + ".class");
    }

    @Test
    public void runsAClassFileAndReportsEachTest()
    {
        Main.main(new String[] { classFile(Sample.class).getPath() });

        String text = out.toString();
        String name = Sample.class.getName();
        assertTrue(text, text.contains(name + ".Passes: passed"));
        assertTrue(text, text.contains(name + ".Fails: failed, expected failure"));
        assertTrue(text, text.contains(name + ".Throws: failed abnormally:\njava.lang.IllegalStateException: boom"));
        // Sample's three methods give the counts: Passes passed, Fails and Throws failed.
        assertTrue(text, text.contains("1 tests passed, 2 tests failed\nCumulative testing time = "));
        // the test's own output is captured, not printed
        assertFalse(text, text.contains("to out"));
    }

    @Test
    public void runsTheClearBoxCollection()
    {
        Main.main(new String[] { classFile(ClearBoxTest.class).getPath() });

        assertTrue(out.toString(), out.toString().contains("All 5 tests passed"));
    }

    @Test
    public void runsADirectoryOrTheWholeTree() throws IOException
    {
        File dir = temp.newFolder("collections");
        // The copy is named Sample.class although it holds MainTest$Sample; FileSystemClassLoader
        // takes the class name from the file's contents, not its name.
        Files.copy(classFile(Sample.class).toPath(), new File(dir, "Sample.class").toPath());
        Files.copy(classFile(Other.class).toPath(), new File(temp.newFolder("collections", "sub"), "Other.class").toPath());

        // -d runs only the class files in the directory itself, so Other in sub is left out.
        Main.main(new String[] { "-d", dir.getPath() });
        assertTrue(out.toString(), out.toString().contains("1 tests passed, 2 tests failed"));
        assertFalse(out.toString(), out.toString().contains(".Other.Other"));

        out.reset();
        Main.main(new String[] { "-r", dir.getPath() });
        assertTrue(out.toString(), out.toString().contains(Other.class.getName() + ".Other: passed"));
        // A recursive run adds Other's one passing test to Sample's results: 2 passed, 2 failed.
        assertTrue(out.toString(), out.toString().contains("2 tests passed, 2 tests failed"));
    }

    @Test
    public void printsUsageOrTheFailure()
    {
        // Zero arguments and three arguments both print the usage.
        Main.main(new String[0]);
        assertTrue(out.toString(), out.toString().startsWith("usage: Main <path to class file>"));

        out.reset();
        Main.main(new String[] { "a", "b", "c" });
        assertTrue(out.toString(), out.toString().startsWith("usage: Main"));

        out.reset();
        // MainTest is a loadable class but not a TestCaseCollection.
        Main.main(new String[] { classFile(MainTest.class).getPath() });
        assertTrue(out.toString(), out.toString().startsWith("Test failed: "));
        assertTrue(out.toString(), out.toString().contains("is not a TestCaseCollection"));

        out.reset();
        Main.main(new String[] { "-d", new File(temp.getRoot(), "missing").getPath() });
        assertTrue(out.toString(), out.toString().contains("is not a directory"));
    }

    @Test
    public void findsClassesOutsideTheClassPathThroughTestClassPath() throws IOException
    {
        // The sources are written below the temporary folder, which is not on this JVM's class
        // path.
        File src = temp.newFolder("src", "outside");
        Files.writeString(new File(src, "Helper.java").toPath(),
                          "package outside; public class Helper { public static int two() { return 2; } }");
        Files.writeString(new File(src, "OutsideTest.java").toPath(),
                          "package outside; public class OutsideTest extends com.beldatix.testbed.TestCaseCollection {"
                          + " public void runTestHelper() { assert_(Helper.two() == 2, \"two\"); } }");
        File classes = temp.newFolder("classes");
        // The compiler returns 0 on success; the test class path lets OutsideTest extend
        // TestCaseCollection.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-cp", System.getProperty("java.class.path"), "-d", classes.getPath(),
            new File(src, "Helper.java").getPath(), new File(src, "OutsideTest.java").getPath()));
        String collection = new File(classes, "outside/OutsideTest.class").getPath();

        // Without TestClassPath, Helper is not found and the test fails abnormally.
        Main.main(new String[] { collection });
        assertTrue(out.toString(), out.toString().contains("outside.OutsideTest.Helper: failed abnormally"));

        out.reset();
        // Entries are joined with the platform's path separator, as on a class path.
        System.setProperty("TestClassPath", temp.getRoot() + File.pathSeparator + classes);
        Main.main(new String[] { collection });
        assertTrue(out.toString(), out.toString().contains("All 1 tests passed"));
    }

    /** Runs a main that ends in System.exit in its own process.
     */
    static String runJava(File directory, String... args) throws Exception
    {
        // The child uses the java of the running JRE and the same class path, so it sees the test
        // classes.
        List command = new ArrayList(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(args));
        // Error output is merged into standard output, and everything is read before waitFor, so
        // the child cannot block on a full pipe.
        Process process = new ProcessBuilder(command).directory(directory).redirectErrorStream(true).start();
        String text = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return text;
    }

    @Test
    public void defaultTesterReportsTheNamedCollections() throws Exception
    {
        // The first argument names the reporter class, the rest name the collections; 6 passed are
        // ClearBoxTest's tests plus Sample's Passes.
        String text = runJava(null, "com.beldatix.testbed.DefaultTester",
                              "com.beldatix.testbed.DefaultReporter", ClearBoxTest.class.getName(), Sample.class.getName());
        assertTrue(text, text.contains(ClearBoxTest.class.getName() + ".GetField: passed"));
        assertTrue(text, text.contains(Sample.class.getName() + ".Fails: failed, expected failure"));
        assertTrue(text, text.contains("6 tests passed, 2 tests failed"));

        text = runJava(null, "com.beldatix.testbed.DefaultTester", "com.beldatix.testbed.DefaultReporter");
        assertTrue(text, text.startsWith("usage: DefaultTester Reporter"));

        // String can be loaded but does not implement Reporter.
        text = runJava(null, "com.beldatix.testbed.DefaultTester", "java.lang.String", Sample.class.getName());
        assertTrue(text, text.startsWith("java.lang.String does not implement Reporter"));

        text = runJava(null, "com.beldatix.testbed.DefaultTester", "no.SuchReporter", Sample.class.getName());
        assertTrue(text, text.startsWith("no.SuchReporter: cannot load"));
    }

    @Test
    public void fileSystemCollectionListsTheClassFilesBelowTheCurrentDirectory() throws Exception
    {
        Path dir = temp.newFolder("below", "deeper").toPath();
        Files.createFile(dir.resolve("Found.class"));
        Files.createFile(dir.resolve("notes.txt"));

        // The child's working directory is the temporary root, so paths print relative to it;
        // notes.txt is skipped because only .class files are listed.
        String text = runJava(temp.getRoot(), "com.beldatix.testbed.FileSystemTestCaseCollection");
        assertEquals("ready for testing: ./below/deeper/Found.class\n", text);
    }
}
