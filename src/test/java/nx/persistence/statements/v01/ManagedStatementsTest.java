/*
 * Tests managed statements directly on a memory network, with no store. It checks which rule
 * isPossible reports, what the impossible messages name, whether each undo statement restores the
 * network, and how statements translate into local ones. describe() turns the trees under root,
 * list and other into one string, so a do step and its undo can be compared as text snapshots.
 */
package nx.persistence.statements.v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.Nx;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.LeaveUnchangedStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.ForManagedNetwork;
import nx.persistence.ModifyingStatement;
import nx.persistence.NxPersistenceExt.TranslateLocalStatementCallback;
import nx.persistence.UndoableVersion;
import nx.persistence.example.PersistenceExample.Page;
import nx.persistence.internal.TranslateIntoLocalStatementsHelper;
import nx.persistence.validationmessages.Impossible;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;
import nx.persistence.validationmessages.v01.ConnectionAlreadyDefined;
import nx.persistence.validationmessages.v01.ConnectionNotDefined;
import nx.persistence.validationmessages.v01.NodeAlreadyDefined;
import nx.persistence.validationmessages.v01.NodeNotDefined;
import nx.persistence.validationmessages.v01.NodeToBeAppendedToNotDefined;
import nx.persistence.validationmessages.v01.NodeToBeRemovedHasChildren;
import nx.persistence.validationmessages.v01.NodeToBeReplacedNotDefined;
import nx.persistence.validationmessages.v01.OriginatingNodeNotDefined;
import nx.persistence.validationmessages.v01.Possible;
import nx.persistence.validationmessages.v01.TargetNodeNotDefined;

/**
 * The network holds root with the children c (which has the child c/1, "grandchild") and 1 ("text"),
 * and list, with the child c.
 */
public class ManagedStatementsTest {

	private static final String ROOT = "http://x/root";
	private static final String LIST = "http://x/list";

	private final MemoryNetwork network = new MemoryNetwork();
	private final Page root = new Page(ROOT, "root");
	/**
	 * This URI is never defined; it is used for every case that needs a missing node.
	 */
	private final Addressable none = Nx.reference("http://x/none");
	private final Addressable c = Nx.reference(ROOT + "/c");
	/**
	 * This is the URI the network gives to the string "text" appended in defineNodes.
	 */
	private final Addressable text = Nx.reference(ROOT + "/1");

	@Before
	public void defineNodes() {
		Nx.put(this.root).in(this.network);
		Nx.append(new Page(ROOT + "/c", "child")).to(this.root).in(this.network);
		// The child has no string children yet, so "grandchild" gets ROOT/c/1.
		Nx.append("grandchild").to(this.c).in(this.network);
		// Gets ROOT/1, the first generated URI under root, even though the page child is already
		// there.
		Nx.append("text").to(this.root).in(this.network);
		// The list node is defined by a bare reference, with no object behind it.
		Nx.put(Nx.reference(LIST)).in(this.network);
		// Gives c a second parent. Root, which c was appended to first, is the parent the messages
		// call primary.
		Nx.append(this.c).to(Nx.reference(LIST)).in(this.network);
	}

	@Test
	public void isPossibleTellsTheFirstRuleAStatementBreaks() {
		// Each line pairs one statement with the message class expected of it: the rule it breaks,
		// or Possible.
		assertPossible(ForManagedNetwork.put().node(this.none), Possible.class);
		assertPossible(ForManagedNetwork.put().node(this.root), NodeAlreadyDefined.class);
		assertPossible(ForManagedNetwork.append().node("more").to(this.root), Possible.class);
		// Only the parent must exist, so appending the undefined node none is possible.
		assertPossible(ForManagedNetwork.append().node(this.none).to(this.root), Possible.class);
		assertPossible(ForManagedNetwork.append().node("more").to(this.none), NodeToBeAppendedToNotDefined.class);
		assertPossible(ForManagedNetwork.append().node(this.c).to(this.root), ConnectionAlreadyDefined.class);
		assertPossible(insert(this.none, this.root), Possible.class);
		assertPossible(insert("more", this.none), NodeToBeAppendedToNotDefined.class);
		assertPossible(insert(this.c, this.root), ConnectionAlreadyDefined.class);
		assertPossible(ForManagedNetwork.replace().node(this.c).with("new"), Possible.class);
		assertPossible(ForManagedNetwork.replace().node(this.none).with("new"), NodeToBeReplacedNotDefined.class);
		// Removing c from the network is possible although it has a child and two parents, unlike
		// cutting it from root below.
		assertPossible(ForManagedNetwork.remove().nodeWithoutParent(this.c).fromNetwork(), Possible.class);
		assertPossible(ForManagedNetwork.remove().nodeWithoutParent(this.none).fromNetwork(), NodeNotDefined.class);
		assertPossible(ForManagedNetwork.remove().node(this.c).fromNode(this.none), OriginatingNodeNotDefined.class);
		assertPossible(ForManagedNetwork.remove().node(this.none).fromNode(this.root), TargetNodeNotDefined.class);
		// Both nodes exist, but root is not a child of c.
		assertPossible(ForManagedNetwork.remove().node(this.root).fromNode(this.c), ConnectionNotDefined.class);
		// c still has ROOT/c/1 and root is its primary parent, so this cut is refused; cutting c
		// from list, its other parent, is allowed.
		assertPossible(ForManagedNetwork.remove().node(this.c).fromNode(this.root), NodeToBeRemovedHasChildren.class);
		assertPossible(ForManagedNetwork.remove().node(this.c).fromNode(Nx.reference(LIST)), Possible.class);
		assertPossible(ForManagedNetwork.remove().node(this.text).fromNode(this.root), Possible.class);
		// A leave-unchanged statement is possible even when its hook is undefined.
		assertPossible(new ManagedLeaveUnchangedStatement(ForNetwork.leaveUnchanged(), this.none), Possible.class);
		assertPossible(isDefined(this.none), Possible.class);
		// Identity check: possible() returns one shared object.
		assertSame(ValidationMessages.possible(), isDefined(this.none).isPossible(this.network));
	}

	@Test
	public void impossibleMessagesNameTheNodesConcerned() {
		// Page nodes appear through their toString, so the root is found as Page(root).
		assertNames(ForManagedNetwork.put().node(this.root), "Page(root)");
		assertNames(ForManagedNetwork.append().node("more").to(this.none), "more", "http://x/none");
		assertNames(ForManagedNetwork.append().node(this.c).to(this.root), "Page(root)", ROOT + "/c");
		// The insert index appears in brackets.
		assertNames(insert("more", this.none), "more", "http://x/none", "[0]");
		assertNames(insert(this.c, this.root), "Page(root)", ROOT + "/c", "[0]");
		assertNames(ForManagedNetwork.replace().node(this.none).with("new"), "new", "http://x/none");
		assertNames(ForManagedNetwork.remove().nodeWithoutParent(this.none).fromNetwork(), "http://x/none");
		assertNames(ForManagedNetwork.remove().node(this.c).fromNode(this.none), ROOT + "/c", "http://x/none");
		// The trailing bracket makes ROOT match only the root itself, not a longer URI such as
		// ROOT/c.
		assertNames(ForManagedNetwork.remove().node(this.none).fromNode(this.root), ROOT + ")", "http://x/none");
		assertNames(ForManagedNetwork.remove().node(this.root).fromNode(this.c), "Page(root)", ROOT + "/c");
		// The children list is printed with its brackets, here [ROOT/c/1].
		assertNames(ForManagedNetwork.remove().node(this.c).fromNode(this.root), ROOT + ")", ROOT + "/c)",
				"[" + ROOT + "/c/1]");
	}

	@Test
	public void undoStatementsRestoreTheNetwork() {
		// other is undefined beforehand, so this put adds a third tree, which describe() includes.
		assertUndone(ForManagedNetwork.put().node(new Page("http://x/other", "other")), true);
		assertUndone(ForManagedNetwork.append().node("more").to(this.root), true);
		assertUndone(ForManagedNetwork.append().node(new Page(ROOT + "/d", "d")).to(this.root), true);
		assertUndone(insert("first", this.root), true);
		assertUndone(ForManagedNetwork.replace().node(this.text).with("changed"), true);
		assertUndone(ForManagedNetwork.remove().node(this.text).fromNode(this.root), true);
		// c stays under root, so only the list connection changes and must be restored.
		assertUndone(ForManagedNetwork.remove().node(this.c).fromNode(Nx.reference(LIST)), true);
		assertUndone(ForManagedNetwork.remove().nodeWithoutParent(Nx.reference(ROOT + "/c/1")).fromNetwork(), true);
		// false means that doing a leave-unchanged statement must not alter the description.
		assertUndone(new ManagedLeaveUnchangedStatement(ForNetwork.leaveUnchanged(), this.root), false);

		// Runs a retrieving statement directly on the memory network after all the do/undo pairs.
		assertEquals(Boolean.TRUE, this.network.processStatement(isDefined(this.root)));
	}

	@Test
	public void translatesStatementsIntoLocalOnes() {
		// This page has the same URI as root but is another object; the put translates to the
		// object the network already holds.
		final Page copy = new Page(ROOT, "copy");
		// A decorated value with the URI ROOT/1. Appends, inserts and replaces translate it to the
		// plain string.
		final Addressable decoratedText = new TemporaryAddressableDecorator(ROOT + "/1", "text");

		final PutStatement put = translate(ForManagedNetwork.put().node(copy));
		assertSame(this.root, put.getNode());
		final AppendStatement append = translate(ForNetwork.append().node(decoratedText).to(copy));
		assertEquals(Arrays.asList("text", this.root), Arrays.asList(append.getWhichNode(), append.getToNode()));
		final InsertStatement insert = translate(ForNetwork.insert().node(decoratedText).to(copy).atIndex(1));
		assertEquals(Arrays.asList("text", this.root, 1),
				Arrays.asList(insert.getWhichNode(), insert.getToNode(), insert.getAtIndex()));
		final ReplaceStatement replace = translate(ForManagedNetwork.replace().node(decoratedText).with("new"));
		assertEquals(Arrays.asList("text", "new"), Arrays.asList(replace.getToReplace(), replace.getReplaceWith()));
		final RemoveStatement remove = translate(ForNetwork.remove().node(this.c).fromNode(copy));
		// The node to remove stays as given, while the parent copy becomes a reference to ROOT.
		assertEquals(Arrays.asList(this.c, Nx.reference(ROOT)), Arrays.asList(remove.getWhichNode(), remove.getFromNode()));
		assertTrue(translate(new ManagedLeaveUnchangedStatement(ForNetwork.leaveUnchanged(), this.root)) instanceof LeaveUnchangedStatement);

		try {
			// A managed retrieving statement must fail with exactly RuntimeException; the class
			// comparison rejects any subclass.
			translate(isDefined(this.root));
			fail();
		} catch (final RuntimeException e) {
			// retrieving statements are not translated
			assertEquals(RuntimeException.class, e.getClass());
		}
		try {
			// A plain check statement has no translation and must fail with
			// IllegalArgumentException.
			translate(ForNetwork.check().ifNode(this.root).isDefined());
			fail();
		} catch (final IllegalArgumentException e) {
			// nor are statements without a translation
		}
	}

	private static ManagedInsertStatement insert(final Object node, final Addressable to) {
		// Index 0 puts the node first among the parent's children.
		return new ManagedInsertStatement(ForNetwork.insert().node(node).to(to).atIndex(0));
	}

	private static ManagedRetrievingStatement<Boolean, Network> isDefined(final Addressable hook) {
		return new ManagedRetrievingStatement<Boolean, Network>(hook, ForNetwork.check().ifNode(hook).isDefined());
	}

	private void assertPossible(final AddressableStatement<?> statement, final Class<? extends ValidationMessage> expected) {
		// The statement's text serves as the failure message, so a failing line names its
		// statement.
		assertEquals(statement.toString(), expected, statement.isPossible(this.network).getClass());
	}

	private void assertNames(final AddressableStatement<?> statement, final String... names) {
		// This helper is only for impossible statements; a Possible result fails the cast with a
		// ClassCastException.
		final String message = ((Impossible) statement.isPossible(this.network)).asMessage(statement);
		for (final String name : names) {
			// Each name is searched for as a substring, leaving the rest of the wording free.
			assertTrue(message, message.contains(name));
		}
	}

	/**
	 * changes tells whether the do step must alter the description; the undo step must always
	 * restore it exactly.
	 */
	private void assertUndone(final ModifyingStatement statement, final boolean changes) {
		final String before = describe();
		// Runs the managed statement directly on the memory network, which returns the pair of do
		// and undo statements.
		final UndoableVersion version = this.network.processStatement(statement);
		assertEquals(statement.toString(), changes, !before.equals(describe()));
		this.network.processStatement(version.getUndoStatement());
		assertEquals(statement.toString(), before, describe());
	}

	private String describe() {
		// Concatenates the three trees; other covers a put of a new top-level node.
		return describe(ROOT) + describe(LIST) + describe("http://x/other");
	}

	/**
	 * The node under the URI and, in brackets, its children, each described the same way.
	 */
	private String describe(final String uri) {
		final StringBuilder description = new StringBuilder(uri + "=" + Nx.get().node(Nx.reference(uri)).in(this.network) + "[");
		for (final String child : Nx.getChildrenReferences().ofNode(Nx.reference(uri)).in(this.network)) {
			// Each child, with its own subtree, is followed by a space.
			description.append(describe(child)).append(' ');
		}
		return description.append("]").toString();
	}

	@SuppressWarnings("unchecked")
	private <T> T translate(final AbstractNetworkStatement<?, ?> statement) {
		final List<AbstractNetworkStatement<?, ?>> translated = new ArrayList<AbstractNetworkStatement<?, ?>>();
		TranslateIntoLocalStatementsHelper.translateIntoLocalStatement(statement, this.network,
				new TranslateLocalStatementCallback() {
					@Override
					public void onTranslated(final AbstractNetworkStatement<?, ?> local) {
						translated.add(local);
					}
				});
		// Each tested statement must yield exactly one local statement.
		assertEquals(1, translated.size());
		// The caller's variable type picks T, so a mismatch shows up as a ClassCastException at
		// the call site.
		return (T) translated.get(0);
	}

}
