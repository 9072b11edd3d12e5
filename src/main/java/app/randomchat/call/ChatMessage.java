/*
 * Plain holder for one chat line: its text and whether it was sent by this user.
 */
package app.randomchat.call;

public class ChatMessage {

    public boolean outgoing;
    public String text;

    public ChatMessage(boolean outgoing, String text) {
        super();

        this.outgoing = outgoing;
        this.text = text;
    }
}
