package timing;

/**
 * The running time of an activity session. The session screen starts, pauses and resumes it by
 * setting the fields; the getters give the parts of the time as whole numbers in text.
 */
public class Stopwatch {

    public long startTime = 0;
    public long elapsedTime = 0;
    public boolean running = false;

    /** Milliseconds run: up to now while running, else up to the last pause. */
    public long getElapsedTime() {
        return running ? System.currentTimeMillis() - startTime : elapsedTime;
    }

    public String getHours() {
        return String.valueOf(getElapsedTime() / 3600000);
    }

    public String getMinutes() {
        return String.valueOf(getElapsedTime() / 60000 % 60);
    }

    public String getSeconds() {
        return String.valueOf(getElapsedTime() / 1000 % 60);
    }
}
