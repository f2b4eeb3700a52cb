package event;

/**
 * A message to show in the in-app banner.
 */
public class MessageEvent {

    private final String title;
    private final String content;

    /**
     * Fixed once built. Either text may be null, and nothing here checks it.
     */
    public MessageEvent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
